// Stub backend: service marketplace categories, subcategories and companies.
package ru.obneto.stub;

import ru.obneto.stub.StubServer.Reply;

class MarketplaceRoutes {

    static void register(final StubServer s) {
        s.get("/api/marketplace/categorylist", call -> Reply.ok(s.list("marketplace_categories")));
        // The subcategories of category "id".
        s.get("/api/marketplace/subcategorylist",
                call -> Reply.ok(s.where("marketplace_subcategories", "category_id", call.qi("id"))));
        // The companies of a subcategory, whose id comes as "category_id".
        s.get("/api/marketplace/companylist",
                call -> Reply.ok(s.where("marketplace_companies", "category_id", call.qi("category_id"))));
    }
}
