/*
 * One price line with name, amount and unit, all kept as strings, so amount is stored as text
 * rather than the Integer that Fee uses.
 */
package com.mellanix.easyschoolwebsite.data.model;

public class InstitutesPricePojo {
    private String name,amount,unit;

    public String getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
