// Stub backend: meters, their history and readings.
package ru.obneto.stub;

class CounterRoutes {

    static void register(final StubServer s) {
    }
}
