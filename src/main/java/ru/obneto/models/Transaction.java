/*
 * Holds a transaction's yyyy-MM-dd date string and its float amount.
 */
package ru.obneto.models;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Transaction {

    private String date;
    private float amount;

    public float getAmount() { return amount; }
    public String getFormattedDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // LLLL gives the stand-alone full month name in the default locale, which can be
        // lowercase, so the first character is upper-cased. Any failure, including a null date,
        // returns "".
        SimpleDateFormat formatter = new SimpleDateFormat("LLLL yyyy");
        try{
            Date transactionDate = dateFormat.parse(date);
            StringBuilder str = new StringBuilder(formatter.format(transactionDate));
            str.setCharAt(0, Character.toUpperCase(str.charAt(0)));
            return str.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
