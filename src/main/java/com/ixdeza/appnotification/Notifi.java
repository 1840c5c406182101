/*
 * Serializable holder for one fetched notification: its id, the package whose setting file tracks
 * it, title, text, repeat limit, interval and list of items. NotifiService passes it under the
 * "notifi" extra to broadcasts and to NotifiActivity.
 */
package com.ixdeza.appnotification;

import java.io.Serializable;
import java.util.List;

public class Notifi implements Serializable {

	/**
	 * A fixed serialVersionUID lets a serialized copy in an intent extra be read back even if the
	 * class is recompiled.
	 */
	private static final long serialVersionUID = 6287027565364473875L;
	private int id;
	private String pack;
	private String title;
	private String text;
	private boolean active;
	/**
	 * doSynch counts displays per id and stops once its counter passes this value, so a limit of 2
	 * allows three displays.
	 */
	private int repeat;  //how many to display for notification
	/**
	 * doSynch multiplies this by 1000 to get NotifiService.repeatTime, so 3600 becomes 3,600,000
	 * ms.
	 */
	private int time; //each repeat duration in second
	/**
	 * The items travel with the object when it is serialized, so each element must itself be
	 * serializable.
	 */
	private List<Item> items;
	public Notifi() {
	}
	public Notifi(int id,  String pack, String title, String text,
			boolean active, int repeat, int time, List<Item> items) {
		super();
		this.id = id;
		this.pack = pack;
		this.title = title;
		this.text = text;
		this.active = active;
		this.repeat = repeat;
		this.time = time;
		this.items = items;
	}
	public int getId() {
		return id;
	}
	/**
	 * Returns the stored list itself, so changes made by callers show up in this object.
	 */
	public List<Item> getItems() {
		return items;
	}

	public String getPack() {
		return pack;
	}

	public int getRepeat() {
		return repeat;
	}
	public String getText() {
		return text;
	}
	public int getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setItems(List<Item> items) {
		this.items = items;
	}
	public void setPack(String pack) {
		this.pack = pack;
	}
	public void setRepeat(int repeat) {
		this.repeat = repeat;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// The repeat count and interval are left out of this text.
		return "Notifi [id=" + id + ", pack=" + pack + ", title=" + title
				+ ", text=" + text + ", active=" + active + ", items=" + items
				+ "]";
	}

}
