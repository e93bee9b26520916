/*
 * Holds a balance summary: house, name, date, a total, two flags and the list of accounts behind
 * it. This class only reads its values; nothing in it sets them.
 */
package ru.obneto.models;

import java.util.List;

public class Balance {
    private String house;
    private String name;
    private String date;
    private boolean hasAccount;
    private boolean allow_pay_all;
    /**
     * Boxed Float, so getTotal can return null and callers must check before unboxing.
     */
    private Float total;
    private List<Account> accounts;

    public String getHouse(){
        return this.house;
    }

    public String getName(){
        return this.name;
    }

    public String getDate(){
        return this.date;
    }

    public Float getTotal(){
        return this.total;
    }

    public boolean hasAccount(){
        return this.hasAccount;
    }

    public boolean allowPayAll(){
        return this.allow_pay_all;
    }

    public List<Account> getAccounts(){
        return this.accounts;
    }
}
