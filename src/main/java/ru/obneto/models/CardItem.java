/*
 * Pairs two int values for a card and hands them back unchanged through getTitle and getText.
 */
package ru.obneto.models;

public class CardItem {
    private int mTitleResource;
    private int mTextResource;
    public CardItem(int title,int text) {
        mTitleResource=title;
        mTextResource=text;
    }
    public int getText() {
        return mTextResource;
    }
    public int getTitle() {
        return mTitleResource;
    }
}
