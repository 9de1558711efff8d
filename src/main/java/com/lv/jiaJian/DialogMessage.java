/*
 * Plain mutable holder pairing a dialog title with its message text.
 */
package com.lv.jiaJian;

public class DialogMessage {
	public String title;
	public String msg;
}
