/*
 * Holds one note's time text and content text, both as mutable strings.
 */
package com.ralrotro.magnifier.life.notetool

class Note(var timeText:String, var contentText:String)
