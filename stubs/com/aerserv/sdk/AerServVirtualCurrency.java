package com.aerserv.sdk;

/**
 * Stand-in for the AerServ SDK's virtual currency, the argument of its VC events.
 */
public class AerServVirtualCurrency {
    private final String name;
    private final double amount;

    public AerServVirtualCurrency(String name, double amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }
}
