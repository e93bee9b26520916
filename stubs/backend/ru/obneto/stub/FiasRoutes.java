// Stub backend: the address wizard (FIAS lookups and the flat request).
package ru.obneto.stub;

class FiasRoutes {

    static void register(final StubServer s) {
    }
}
