// Stub backend: votes and voting.
package ru.obneto.stub;

class VoteRoutes {

    static void register(final StubServer s) {
    }
}
