// Stub backend: personal accounts.
package ru.obneto.stub;

class AccountRoutes {

    static void register(final StubServer s) {
    }
}
