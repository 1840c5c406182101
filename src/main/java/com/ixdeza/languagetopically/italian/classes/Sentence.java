/*
 * Serializable record for one sentence: ids for itself and its lesson, several text forms, a sound
 * path and two flags. Equality and hashing use six fields: englishSub, fa, id, orgShown, orginal
 * and orginalUC. Two sentences that differ only in lesson, cat or soundPath are therefore equal.
 * Because orgShown is mutable and part of the hash, calling setOrgShown on an object held in a
 * hash-based collection gives it a different hash.
 */
package com.ixdeza.languagetopically.italian.classes;

import java.io.Serializable;

public class Sentence implements Serializable 
{
	/**
	 * A fixed serialVersionUID lets serialized objects be read back after rebuilding, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = -2764802398978098712L;
	private int id,lesson;
	private String fa,orginal,orginalUC,englishSub,soundPath;
	private boolean orgShown=false,cat;
	
	public Sentence()
	{
		orgShown=false;
	}
	/**
	 * The orgShown flag always starts false; every other field comes from the arguments.
	 */
	public Sentence(int id, String fa, String orginal, String orginalUC,
			String englishSub, int lesson,boolean cat,String soundPath) {
		super();
		this.id = id;
		this.fa = fa;
		this.orginal = orginal;
		this.orginalUC = orginalUC;
		this.englishSub = englishSub;
		this.lesson = lesson;
		this.cat=cat;
		this.soundPath=soundPath;
		this.orgShown=false;
	}

	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Sentence other = (Sentence) obj;
		// A null string equals only null on the other side.
		if (englishSub == null) {
			if (other.englishSub != null)
				return false;
		} else if (!englishSub.equals(other.englishSub))
			return false;
		if (fa == null) {
			if (other.fa != null)
				return false;
		} else if (!fa.equals(other.fa))
			return false;
		if (id != other.id)
			return false;
		if (orgShown != other.orgShown)
			return false;
		if (orginal == null) {
			if (other.orginal != null)
				return false;
		} else if (!orginal.equals(other.orginal))
			return false;
		if (orginalUC == null) {
			if (other.orginalUC != null)
				return false;
		} else if (!orginalUC.equals(other.orginalUC))
			return false;
		return true;
	}
	public String getEnglishSub() {
		return englishSub;
	}
	public String getFa() {
		return fa;
	}
	public int getId() {
		return id;
	}
	public int getLesson() {
		return lesson;
	}
	public String getOrginal() {
		return orginal;
	}
	public String getOrginalUC() {
		return orginalUC;
	}
	public String getSoundPath() {
		return soundPath;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((englishSub == null) ? 0 : englishSub.hashCode());
		result = prime * result + ((fa == null) ? 0 : fa.hashCode());
		result = prime * result + id;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (orgShown ? 1231 : 1237);
		result = prime * result + ((orginal == null) ? 0 : orginal.hashCode());
		result = prime * result
				+ ((orginalUC == null) ? 0 : orginalUC.hashCode());
		return result;
	}
	public boolean isCat() {
		return cat;
	}
	
	public boolean isOrgShown() {
		return orgShown;
	}
	
	public void setCat(boolean cat) {
		this.cat = cat;
	}

	
	public void setEnglishSub(String englishSub) {
		this.englishSub = englishSub;
	}
	public void setFa(String fa) {
		this.fa = fa;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public void setLesson(int lesson) {
		this.lesson = lesson;
	}
	
	public void setOrgShown(boolean orgShown) {
		this.orgShown = orgShown;
	}
	
	public void setOrginal(String orginal) {
		this.orginal = orginal;
	}
	
	public void setOrginalUC(String orginalUC) {
		this.orginalUC = orginalUC;
	}

	
	public void setSoundPath(String soundPath) {
		this.soundPath = soundPath;
	}
	@Override
	public String toString() {
		// The label reads "Lesson" and the text ends in a newline; lesson, cat, soundPath and
		// orgShown are not printed.
		return "Lesson [id=" + id + ", fa=" + fa + ", orginal=" + orginal
				+ ", orginalUC=" + orginalUC + ", englishSub=" + englishSub
				+ "]\n";
	}
	
}
