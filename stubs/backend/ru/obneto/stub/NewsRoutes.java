// Stub backend: news and notices.
package ru.obneto.stub;

class NewsRoutes {

    static void register(final StubServer s) {
    }
}
