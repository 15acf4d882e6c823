/*
 * Serializable word list of paired entries with a title, two column headers and a hidden/shown
 * flag for each cell. words and means are separate lists, while visibleCells interleaves one flag
 * per cell, word then meaning, so row r's word flag sits at 2r and its meaning flag at 2r+1. add
 * appends a pair and keeps that layout. The invisible counters are incremented as items are added,
 * and nothing here decrements them.
 */
package com.velnodex.myclock.Database;

import java.io.Serializable;
import java.util.ArrayList;

public class WordsTable implements Serializable {
    private String tittle;
    /**
     * Two headers; an index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
     */
    private String[] headers = new String[2];
    private ArrayList<String> words = new ArrayList<>();
    private ArrayList<String> means = new ArrayList<>();
    private ArrayList<Boolean> visibleCells = new ArrayList<>();
    public boolean isVisibleAllWords = false;
    public boolean isVisibleAllMeans = false;
    public Integer wordsInvisibleCount = 0;
    public Integer meansInvisibleCount = 0;
    private boolean hasPronunciation;

    public WordsTable() {

    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public void setHasPronunciation(boolean has) {
        this.hasPronunciation = has;
    }

    public void setHeaders(String header, int i) {
        headers[i] = header;
    }

    public String getHeaders(int i) {
        return headers[i];
    }

    public String getTittle() {
        return tittle;
    }

    public boolean hasPronunciation() {
        return hasPronunciation;
    }

    public String getWord(int i) {
        return words.get(i);
    }

    public String getMeans(int i) {
        return means.get(i);
    }

    public void updateWord(int index, String newValue) {
        words.set(index, newValue);
    }

    public void updateMean(int index, String newValue) {
        means.set(index, newValue);
    }

    public void addWord(String word) {
        words.add(word);
        // New cells start hidden.
        visibleCells.add(false);
        wordsInvisibleCount++;
    }

    public void addMean(String mean) {
        means.add(mean);
        visibleCells.add(false);
        meansInvisibleCount++;
    }

    public boolean getVisibilityWithRowNumber(int rowNumber, boolean isWord) {
        // Row 3's meaning, for example, reads visibleCells[7].
        return visibleCells.get(getIndex(rowNumber, isWord));
    }

    // cells alternate word, mean, word, mean...
    public void setAllVisibility(boolean visible, boolean inWords) {

        int i = 0;
        if (!inWords) i = 1;
        // Starts at 0 for words or 1 for meanings and steps by two, so only that column changes.
        for (; i < visibleCells.size(); i += 2)
            visibleCells.set(i, visible);
    }

    public void setVisibility(int rowNumber, boolean visible) {

        // The argument is used directly as a cell index, not doubled through getIndex.
        visibleCells.set(rowNumber, visible);
    }

    private int getIndex(int rowNumber, boolean isWord) {
        rowNumber = rowNumber * 2;
        if (isWord) return rowNumber;
        return rowNumber + 1;
    }

    public void add(String word, String mean) {
        addWord(word);
        addMean(mean);
    }

    public ArrayList<String> getMeans() {
        return means;
    }

    public ArrayList<String> getWords() {
        // The live list is returned, so changes made by the caller alter this table.
        return words;
    }

    public int getSize() {
        return words.size();
    }
}
