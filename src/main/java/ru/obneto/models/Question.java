/*
 * A poll question: a title, a multiple-choice flag, its answers and a separate list of selected
 * answers.
 */
package ru.obneto.models;

import java.util.ArrayList;
import java.util.List;

public class Question {
    private int id;
    private String title;
    private boolean multiple;
    private List<Answer> answers;
    /**
     * Starts empty so selections can be added at once; the getter returns this same list, not a
     * copy.
     */
    private List<Answer> selectedAnswers = new ArrayList<>();

    public int getId() {
        return id;
    }
    public String getTitle() {
        return title;
    }
    public boolean getMultiple() {
        return multiple;
    }
    public List<Answer> getAnswers() {
        return answers;
    }
    public List<Answer> getSelectedAnswers() {
        return selectedAnswers;
    }
    /**
     * Totals the counts of all answers. An empty answer list gives 0; a null one throws
     * NullPointerException.
     */
    public int getCount() {
        int count = 0;
        for (Answer answer : answers) {
            count += answer.getCount();
        }
        return count;
    }
}
