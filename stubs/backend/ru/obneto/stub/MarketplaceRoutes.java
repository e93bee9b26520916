// Stub backend: service marketplace categories, subcategories and companies.
package ru.obneto.stub;

class MarketplaceRoutes {

    static void register(final StubServer s) {
    }
}
