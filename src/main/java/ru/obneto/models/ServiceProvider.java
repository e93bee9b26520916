/*
 * Wraps a single name string given at construction, exposed by getName.
 */
package ru.obneto.models;

public class ServiceProvider {

    private String name;

    public ServiceProvider(String serviceProviderName) {
        name = serviceProviderName;
    }

    public String getName() { return name; }
}
