/*
 * Defines the two golf scoring systems, each tied to a readable label, and resolves a system from
 * that label. Most methods forward to the String method of the same name on the label, so a
 * constant can be searched, sliced or compared like its text. Any String they return is a separate
 * value, and the constant itself never changes. toString returns the label as well, not the
 * constant name.
 */
package com.syrivel.core.sherpabeans.deportes.golf;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Golf scoring systems
 * <ul>
 *        <li>{@link #MATCH_PLAY}</li>
 *        <li>{@link #STROKE_PLAY}</li>
 * </ul>
 */
public enum GolfScoringSystem {
    MATCH_PLAY("Match play"),
    STROKE_PLAY("Stroke play");
    
    /**
     * Assigned only in the constructor, so each constant's label stays fixed: "Match play" or
     * "Stroke play".
     */
    private String displayText;
    
    GolfScoringSystem (String displayText) {
        this.displayText = displayText;
    }
    
    /**
     * Matches on the label, ignoring case, not on the constant name: "stroke PLAY" gives
     * STROKE_PLAY, while "STROKE_PLAY" fails because of the underscore and falls through to the
     * default. A null name throws NullPointerException, since equalsIgnoreCase is called on it.
     */
    public static GolfScoringSystem getByName (String name) {
        for (GolfScoringSystem scoringSystem : GolfScoringSystem.values()) {
            if (name.equalsIgnoreCase(scoringSystem.displayText)) {
                return scoringSystem;
            }
        }
        
        // Any unmatched text yields MATCH_PLAY, so callers cannot tell an unknown name from a real
        // match-play one.
        return MATCH_PLAY;
    }
    
    /**
     * Index arguments follow String rules: a value outside 0 to length minus one throws
     * StringIndexOutOfBoundsException.
     */
    public char charAt (int index) {
        return displayText.charAt(index);
    }
    
    public int codePointAt (int index) {
        return displayText.codePointAt(index);
    }
    
    public int codePointBefore (int index) {
        return displayText.codePointBefore(index);
    }
    
    public int codePointCount (int beginIndex, int endIndex) {
        return displayText.codePointCount(beginIndex, endIndex);
    }
    
    /**
     * Takes a String, so it overloads the enum's own compareTo rather than overriding it; it
     * orders labels lexicographically, e.g. STROKE_PLAY.compareTo("Match play") is positive
     * because 'S' follows 'M'.
     */
    public int compareTo (String another) {
        return displayText.compareTo(another);
    }
    
    public int compareToIgnoreCase (String str) {
        return displayText.compareToIgnoreCase(str);
    }
    
    public String concat (String str) {
        return displayText.concat(str);
    }
    
    public boolean contains (CharSequence seq) {
        return displayText.contains(seq);
    }
    
    public boolean contentEquals (CharSequence cs) {
        return displayText.contentEquals(cs);
    }
    
    public boolean contentEquals (StringBuffer sb) {
        return displayText.contentEquals(sb);
    }
    
    public boolean endsWith (String suffix) {
        return displayText.endsWith(suffix);
    }
    
    public boolean equalsIgnoreCase (String anotherString) {
        return displayText.equalsIgnoreCase(anotherString);
    }
    
    public byte[] getBytes () {
        return displayText.getBytes();
    }
    
    public byte[] getBytes (Charset charset) {
        return displayText.getBytes(charset);
    }
    
    public byte[] getBytes (String charsetName) throws UnsupportedEncodingException {
        return displayText.getBytes(charsetName);
    }
    
    /**
     * Forwards to the deprecated String method, which copies only the low byte of each char.
     */
    @Deprecated
    public void getBytes (int srcBegin, int srcEnd, byte[] dst, int dstBegin) {
        displayText.getBytes(srcBegin, srcEnd, dst, dstBegin);
    }
    
    public void getChars (int srcBegin, int srcEnd, char[] dst, int dstBegin) {
        displayText.getChars(srcBegin, srcEnd, dst, dstBegin);
    }
    
    public String getDisplayText () {
        return displayText;
    }
    
    public int indexOf (int ch) {
        return displayText.indexOf(ch);
    }
    
    public int indexOf (int ch, int fromIndex) {
        return displayText.indexOf(ch, fromIndex);
    }
    
    public int indexOf (String str) {
        return displayText.indexOf(str);
    }
    
    public int indexOf (String str, int fromIndex) {
        return displayText.indexOf(str, fromIndex);
    }
    
    public String intern () {
        return displayText.intern();
    }
    
    public boolean isEmpty () {
        return displayText.isEmpty();
    }
    
    public int lastIndexOf (int ch) {
        return displayText.lastIndexOf(ch);
    }
    
    public int lastIndexOf (int ch, int fromIndex) {
        return displayText.lastIndexOf(ch, fromIndex);
    }
    
    public int lastIndexOf (String str) {
        return displayText.lastIndexOf(str);
    }
    
    public int lastIndexOf (String str, int fromIndex) {
        return displayText.lastIndexOf(str, fromIndex);
    }
    
    /**
     * Label length: 10 for MATCH_PLAY, 11 for STROKE_PLAY.
     */
    public int length () {
        return displayText.length();
    }
    
    /**
     * The regex must match the whole label: MATCH_PLAY.matches("Match.*") is true, but
     * matches("Match") is false.
     */
    public boolean matches (String regex) {
        return displayText.matches(regex);
    }
    
    public int offsetByCodePoints (int index, int codePointOffset) {
        return displayText.offsetByCodePoints(index, codePointOffset);
    }
    
    public boolean regionMatches (boolean ignoreCase, int toffset, String other, int ooffset, int len) {
        return displayText.regionMatches(ignoreCase, toffset, other, ooffset, len);
    }
    
    public boolean regionMatches (int toffset, String other, int ooffset, int len) {
        return displayText.regionMatches(toffset, other, ooffset, len);
    }
    
    public String replace (char oldChar, char newChar) {
        return displayText.replace(oldChar, newChar);
    }
    
    public String replace (CharSequence target, CharSequence replacement) {
        return displayText.replace(target, replacement);
    }
    
    public String replaceAll (String regex, String replacement) {
        return displayText.replaceAll(regex, replacement);
    }
    
    public String replaceFirst (String regex, String replacement) {
        return displayText.replaceFirst(regex, replacement);
    }
    
    /**
     * Splitting on " " gives ["Stroke", "play"] for STROKE_PLAY.
     */
    public String[] split (String regex) {
        return displayText.split(regex);
    }
    
    public String[] split (String regex, int limit) {
        return displayText.split(regex, limit);
    }
    
    public boolean startsWith (String prefix) {
        return displayText.startsWith(prefix);
    }
    
    public boolean startsWith (String prefix, int toffset) {
        return displayText.startsWith(prefix, toffset);
    }
    
    public CharSequence subSequence (int beginIndex, int endIndex) {
        return displayText.subSequence(beginIndex, endIndex);
    }
    
    /**
     * Example: MATCH_PLAY.substring(6) returns "play".
     */
    public String substring (int beginIndex) {
        return displayText.substring(beginIndex);
    }
    
    public String substring (int beginIndex, int endIndex) {
        return displayText.substring(beginIndex, endIndex);
    }
    
    public char[] toCharArray () {
        return displayText.toCharArray();
    }
    
    /**
     * Uses the default locale; pass a Locale to the overload when results must not vary with
     * platform settings.
     */
    public String toLowerCase () {
        return displayText.toLowerCase();
    }
    
    public String toLowerCase (Locale locale) {
        return displayText.toLowerCase(locale);
    }
    
    /**
     * Because this returns the label, valueOf(x.toString()) throws IllegalArgumentException; use
     * getByName to turn the text back into a constant.
     */
    @Override
    public String toString () {
        return displayText.toString();
    }
    
    public String toUpperCase () {
        return displayText.toUpperCase();
    }
    
    public String toUpperCase (Locale locale) {
        return displayText.toUpperCase(locale);
    }
    
    public String trim () {
        return displayText.trim();
    }
}
