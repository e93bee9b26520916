// Stub backend: requests, their categories, chat, photos and rating.
package ru.obneto.stub;

class RequestRoutes {

    static void register(final StubServer s) {
    }
}
