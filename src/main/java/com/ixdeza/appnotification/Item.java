package com.ixdeza.appnotification;

import java.io.Serializable;

/**
 * One entry of a notification. Its type tells what a click does: 1 nothing, 2 opens the URL in
 * the command, 3 opens the store page of the package in the command, 8 opens the app.
 */
public class Item implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private int type;
	private String command;
	private String title;
	private String text;

	public Item(int id, int type, String command, String title, String text) {
		this.id = id;
		this.type = type;
		this.command = command;
		this.title = title;
		this.text = text;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getCommand() {
		return command;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return "Item [id=" + id + ", type=" + type + ", command=" + command + "]";
	}
}
