/*
 * Serializable holder for five user settings: a size index, night and uc modes, a close-menu flag
 * and a sound repeat count. Nothing is validated, so any int is accepted for the index and the
 * count. The no-argument constructor leaves the flags false and the numbers zero. Without an
 * equals override, two settings compare by identity.
 */
package com.ixdeza.languagetopically.italian.classes;

import java.io.Serializable;

public class Setting implements Serializable{

	private static final long serialVersionUID = 5445247575271206911L;
	private boolean nightMode, ucMode, closeMenu;
	private int sizeIndex, soundRepeat;
	public Setting()
	{}
	public Setting(int sizeIndex, boolean nightMode, boolean ucMode,
			boolean closeMenu, int soundRepeat) {
		super();
		this.sizeIndex = sizeIndex;
		this.nightMode = nightMode;
		this.ucMode = ucMode;
		this.closeMenu = closeMenu;
		this.soundRepeat = soundRepeat;
	}
	public int getSizeIndex() {
		return sizeIndex;
	}
	public int getSoundRepeat() {
		return soundRepeat;
	}
	public boolean isCloseMenu() {
		return closeMenu;
	}
	
	public boolean isNightMode() {
		return nightMode;
	}
	public boolean isUcMode() {
		return ucMode;
	}
	public void setCloseMenu(boolean closeMenu) {
		this.closeMenu = closeMenu;
	}
	public void setNightMode(boolean nightMode) {
		this.nightMode = nightMode;
	}
	public void setSizeIndex(int sizeIndex) {
		this.sizeIndex = sizeIndex;
	}
	public void setSoundRepeat(int soundRepeat) {
		this.soundRepeat = soundRepeat;
	}
	public void setUcMode(boolean ucMode) {
		this.ucMode = ucMode;
	}
}
