/*
 * Declares, as a Retrofit interface, the HTTP endpoints of the home-service backend, from login
 * and profile through community content, chats, payments and household records to address lookup.
 * Retrofit generates an implementation whose methods return an unexecuted Call, which the caller
 * runs with execute or enqueue. Most methods put a token string into the access-token query
 * parameter; requestPassword, login and the fias calls do not. Writes send a caller-built Gson
 * JsonObject as the request body. Replies come back as model lists, raw Gson trees or an unparsed
 * ResponseBody.
 */
package ru.obneto.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.obneto.models.Account;
import ru.obneto.models.Appeal;
import ru.obneto.models.AppealMessage;
import ru.obneto.models.Balance;
import ru.obneto.models.Camera;
import ru.obneto.models.Car;
import ru.obneto.models.Contact;
import ru.obneto.models.Counter;
import ru.obneto.models.Deal;
import ru.obneto.models.Document;
import ru.obneto.models.Equipment;
import ru.obneto.models.Event;
import ru.obneto.models.Family;
import ru.obneto.models.Good;
import ru.obneto.models.House;
import ru.obneto.models.Locality;
import ru.obneto.models.MarketplaceCategory;
import ru.obneto.models.MarketplaceCompany;
import ru.obneto.models.MarketplaceSubcategory;
import ru.obneto.models.Message;
import ru.obneto.models.News;
import ru.obneto.models.Note;
import ru.obneto.models.Pass;
import ru.obneto.models.PayHistory;
import ru.obneto.models.Purchase;
import ru.obneto.models.Region;
import ru.obneto.models.Request;
import ru.obneto.models.RequestCategory1;
import ru.obneto.models.RequestCategory2;
import ru.obneto.models.RequestMessage;
import ru.obneto.models.Service;
import ru.obneto.models.Street;
import ru.obneto.models.Stuff;
import ru.obneto.models.Support;
import ru.obneto.models.SupportMessage;
import ru.obneto.models.Tariff;
import ru.obneto.models.Transaction;
import ru.obneto.models.UserAccount;
import ru.obneto.models.UserEquipment;
import ru.obneto.models.VillageInfo;
import ru.obneto.models.VillageMember;
import ru.obneto.models.Vote;
import ru.obneto.models.VoteDetails;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of whichever base URL
 * the instance is built with and drops any path part of that URL: newsList with token t becomes a
 * GET of /api/news/list?access-token=t on that host.
 */
public interface DomApi {

    /*
        Dom-control API
     */
    final static String baseUrl = "https://api.homeservice.example";
    /**
     * Holds the same value as baseUrl. Fields of an interface are implicitly public, static and
     * final, so both are compile-time constants.
     */
    final static String httpBaseUrl = "https://api.homeservice.example";
    /**
     * A second host, distinct from the two above. Retrofit takes its base URL from its builder, so
     * these constants matter only where a Retrofit instance is built.
     */
    final static String oldHttpBaseUrl = "https://lk.homeservice.example";

    /**
     * This is the standard HTTP OK status, for comparing with the code of a received Response. A
     * Call still yields a Response for other statuses, so a non-200 reply raises no exception and
     * must be checked by code.
     */
    final static int HTTP_RESPONSE_STATUS_OK = 200;

    /*
    Registration
     */
    @GET("/api/user/request")
    Call<JsonElement> requestPassword( @Query("phone") String phone );

    /**
     * Phone and password travel as URL query parameters of a POST that has no body. The reply is
     * an untyped Gson tree, so the caller reads its fields by name.
     */
    @POST("/api/user/login")
    Call<JsonElement> login(
            @Query("phone") String phone,
            @Query("password") String password
    );

    /**
     * Returns the raw ResponseBody. An OkHttp body holds a connection resource that the caller is
     * expected to read fully or close.
     */
    @POST("/api/user/logout")
    Call<ResponseBody> logout(
            @Query("access-token") String accesstoken
    );



    /*
    Profile
     */

    @GET("/api/user/profile")
    Call<JsonObject> loadProfile (
            @Query("access-token") String accesstoken
    );

    /**
     * Posts the whole profile as one JsonObject. The keys are not checked here, so they pass to
     * the server exactly as the caller built them.
     */
    @POST("/api/user/profile")
    Call<ResponseBody> saveProfile (
            @Body JsonObject data,
            @Query("access-token") String accesstoken
    );

    /**
     * device_type is a boxed Integer, and Retrofit leaves out any query parameter whose value is
     * null. Passing null therefore sends only device_id and the token.
     */
    @GET("/api/user/device")
    Call<JsonElement> device(
            @Query("device_id") String device_id,
            @Query("device_type") Integer device_type,
            @Query("access-token") String accesstoken
    );


    /*
    User modules configurations
     */

    @POST("/api/user/modules")
    Call<Integer> modules(
            @Query("access-token") String accesstoken
    );

    /*
    news
     */

    @GET("/api/news/list")
    Call<List<News>> newsList(
     @Query("access-token") String token
    );

    /**
     * The id goes into the path, not the query: newsDetails(7, t) requests
     * /api/news/details/7?access-token=t.
     */
    @GET("/api/news/details/{id}")
    Call<News> newsDetails(
            @Path("id") int id,
            @Query("access-token") String accesstoken
    );

    /*
    votes
     */

    @GET("/api/vote/list")
    Call<List<Vote>> votesList(
            @Query("access-token") String accesstoken
    );

    /**
     * Uses the same path-id pattern as newsDetails, but the reply maps onto VoteDetails rather
     * than the Vote type of votesList.
     */
    @GET("/api/vote/details/{id}")
    Call<VoteDetails> voteDetails(
            @Path("id") int id,
            @Query("access-token") String accesstoken
    );

    /**
     * The vote id goes in the path and the choice goes in the JsonObject body. Token and body come
     * in the opposite order from createMessage. This does not matter, because Retrofit binds each
     * parameter by its annotation, not by its position.
     */
    @POST("/api/vote/post/{id}")
    Call<JsonElement> votePost(
            @Path("id") int id,
            @Query("access-token") String accesstoken,
            @Body JsonObject data
    );

    /*
    messages
     */

    @GET("/api/message/list")
    Call<List<Message>> messageList(
            @Query("access-token") String accesstoken
    );

    @GET("/api/message/details/{id}")
    Call<Message> messageDetails(
            @Path("id") int id,
            @Query("access-token") String accesstoken
    );

    /**
     * Creates a message from a caller-built JsonObject and leaves the reply unparsed.
     */
    @POST("/api/message/create")
    Call<ResponseBody> createMessage(
            @Body JsonObject message,
            @Query("access-token") String accesstoken
    );

    /**
     * Reads one object as a raw JsonObject from the object1 path. By contrast, objects returns a
     * JsonArray from the plural path, and setObject posts a body to the singular one.
     */
    @GET("/api/user/object1")
    Call<JsonObject> objectName(
            @Query("access-token") String accesstoken
    );

    /**
     * The array is returned untyped, so each element has to be read from the Gson tree by the
     * caller.
     */
    @GET("/api/user/objects")
    Call<JsonArray> objects(
            @Query("access-token") String accesstoken
    );

    /**
     * The token comes before the body here. Any state the server needs must be inside the
     * JsonObject, because no id is passed separately.
     */
    @POST("/api/user/object")
    Call<ResponseBody> setObject(
            @Query("access-token") String accesstoken,
            @Body JsonObject data
    );
    /*
    support
     */
    @POST("/api/support/create")
    Call<ResponseBody> supportCreate(
            @Body JsonObject message,
            @Query("access-token") String accesstoken
    );

    /**
     * The reply is deserialised into a list of Support by the converter configured for the
     * Retrofit instance.
     */
    @GET("/api/support/list")
    Call<List<Support>> supportList(
            @Query("access-token") String accesstoken
    );

    /**
     * This POST carries only query parameters, so Retrofit sends it with an empty body.
     */
    @POST("/api/support/read")
    Call<ResponseBody> supportMarkAsRead(
            @Query("id") int id,
            @Query("access-token") String accesstoken
    );

    /**
     * Fetches a support chat with POST rather than GET, passing the id as a query parameter. The
     * reply maps onto a list of SupportMessage.
     */
    @POST("/api/support/messages")
    Call<List<SupportMessage>> supportChat(
            @Query("id") int id,
            @Query("access-token") String accesstoken
    );

    /**
     * Unlike supportChat, this takes no id parameter. Whatever the server needs goes in the
     * JsonObject body.
     */
    @POST("/api/support/message")
    Call<ResponseBody> supportChatMessage(
            @Body JsonObject message,
            @Query("access-token") String accesstoken
    );


    /*
    payment
     */
    @POST("/api/balance/payalldata")
    Call<JsonElement> payAllData(@Body JsonObject data, @Query("access-token") String accesstoken);

    /**
     * Same shape as payAllData above, on the paydata path. Both return an untyped Gson tree.
     */
    @POST("/api/balance/paydata")
    Call<JsonElement> payData(@Body JsonObject data, @Query("access-token") String accesstoken);

    /**
     * There are two overloads named pay. This one sends an int amount as a query on a GET; the
     * next posts a JsonObject to pay2. Java picks one by argument types, so pay(100, t) hits this
     * endpoint and pay(obj, t) hits the other.
     */
    @GET("/api/balance/pay")
    Call<JsonElement> pay( @Query("amount") int amount, @Query("access-token") String accesstoken);

    /**
     * The body-based pay overload. Its path is pay2 even though the Java name matches the GET
     * variant.
     */
    @POST("/api/balance/pay2")
    Call<JsonElement> pay(@Body JsonObject data, @Query("access-token") String accesstoken);


    /**
     * Posts a body to payall, in the same way payAllData posts to payalldata.
     */
    @POST("/api/balance/payall")
    Call<JsonElement> payAll(@Body JsonObject data, @Query("access-token") String accesstoken);

    /**
     * Unlike the list calls, this returns a single Balance object.
     */
    @GET("/api/balance/accounts")
    Call<Balance> balance(@Query("access-token") String accesstoken);

    @GET("/api/balance/history")
    Call<List<PayHistory>> payHistoryList(@Query("access-token") String accesstoken);


    /*
    services
     */
    @GET("/api/service/list")
    Call<List<Service>> serviceList(@Query("access-token") String accesstoken);

    /**
     * Here the id is a query parameter, unlike newsDetails where it sits in the path. Query
     * parameters follow parameter order, so serviceDetails(3, t) requests
     * /api/service/details?id=3&access-token=t.
     */
    @GET("/api/service/details")
    Call<Service> serviceDetails(@Query("id") int id
                                , @Query("access-token") String accesstoken
    );

    /*
    village
     */
    @GET("/api/village/info")
    Call<JsonArray> companyInfo(@Query("access-token") String accesstoken);

    /**
     * companyInfo above reads village/info as a raw JsonArray, while this reads village/view into
     * a typed VillageInfo.
     */
    @GET("/api/village/view")
    Call<VillageInfo> villageInfo(@Query("access-token") String accesstoken);

    /**
     * The logo reply is left as a JsonElement, so it may be any JSON value the server sends.
     */
    @GET("/api/village/logo")
    Call<JsonElement> logo(@Query("access-token") String accesstoken);

    /**
     * Rules and work rules both come back as raw JsonObject trees from separate paths.
     */
    @GET("/api/village/rules")
    Call<JsonObject> villageRules(@Query("access-token") String accesstoken);

    @GET("/api/village/workrules")
    Call<JsonObject> workRules(@Query("access-token") String accesstoken);

    /**
     * From here to tariffList the paths switch from /api/village to /api/company, though the Java
     * names keep the village prefix.
     */
    @GET("/api/company/contact")
    Call<List<Contact>> villageContact(@Query("access-token") String accesstoken);

    @GET("/api/company/events")
    Call<List<Event>> eventsList(@Query("access-token") String accesstoken);

    @GET("/api/company/stuff")
    Call<List<Stuff>> villageStuff(@Query("access-token") String accesstoken);

    @GET("/api/company/tariff")
    Call<List<Tariff>> tariffList(@Query("access-token") String accesstoken);

    /**
     * A primitive int cannot be null, so type is always sent. The budget, report and meeting calls
     * below use separate paths with no type but return the same Document model.
     */
    @GET("/api/village/documents")
    Call<List<Document>> companyDocuments(@Query("access-token") String accesstoken,
                          @Query("type") int type);

    @GET("/api/village/budget")
     Call<List<Document>> companyBudget(@Query("access-token") String accesstoken);

    @GET("/api/village/report")
     Call<List<Document>> companyReports(@Query("access-token") String accesstoken);

    @GET("/api/village/meeting")
     Call<List<Document>> companyMeetings(@Query("access-token") String accesstoken);

    /**
     * The council, management, audit and revision calls all return VillageMember lists and differ
     * only by path.
     */
    @GET("/api/village/council")
    Call<List<VillageMember>> villageCouncil(@Query("access-token") String accesstoken);

    @GET("/api/village/management")
    Call<List<VillageMember>> villageManagement(@Query("access-token") String accesstoken);

    @GET("/api/village/audit")
    Call<List<VillageMember>> villageAudit(@Query("access-token") String accesstoken);

    @GET("/api/village/revision")
    Call<List<VillageMember>> villageRevision(@Query("access-token") String accesstoken);

    /*
    purchase
     */
    @GET("/api/purchase/list")
    Call<List<Purchase>> purchaseList(@Query("access-token") String accesstoken);

    /**
     * A bare number in the reply is converted straight into an Integer. dealCount follows the same
     * shape.
     */
    @GET("/api/purchase/count")
    Call<Integer> purchaseCount(@Query("access-token") String accesstoken);

    /**
     * Create and update share the same parameter shape. No id is passed separately, so which
     * purchase an update affects is decided by the body.
     */
    @POST("/api/purchase/create")
    Call<ResponseBody> createPurchase(@Body JsonObject data,
                         @Query("access-token") String accesstoken
    );

    @POST("/api/purchase/update")
    Call<ResponseBody> updatePurchase(@Body JsonObject data,
                         @Query("access-token") String accesstoken
    );

    /**
     * Deletion is a GET keyed by purchase_id, whereas deleteGood, deleteCar and others send the
     * name id. Query names differ from endpoint to endpoint and must match each one.
     */
    @GET("/api/purchase/delete")
    Call<ResponseBody> deletePurchase(@Query("access-token") String accesstoken,
                                      @Query("purchase_id") int purchase_id
    );



    /*
    goods
     */
    @POST("/api/good/create")
    Call<ResponseBody> createGood(@Body JsonObject data,
                                      @Query("access-token") String accesstoken
    );

    @GET("/api/good/list")
    Call<List<Good>> goodList(@Query("access-token") String accesstoken);

    /**
     * Same Good model as goodList, from the my path instead of list.
     */
    @GET("/api/good/my")
    Call<List<Good>> myGoodList(@Query("access-token") String accesstoken);

    /**
     * The Java parameter is good_id, but the query name sent is id. Only the annotation value
     * reaches the wire.
     */
    @GET("/api/good/delete")
    Call<ResponseBody> deleteGood(@Query("access-token") String accesstoken,
                                  @Query("id") int good_id
    );

    /*
    marketplace
     */
    @GET("/api/marketplace/categorylist")
    Call<List<MarketplaceCategory>> marketplaceCategoryList(@Query("access-token") String accesstoken);

    /**
     * The query is named id here but category_id in marketplaceCompanyList, although both Java
     * parameters are called id.
     */
    @GET("/api/marketplace/subcategorylist")
    Call<List<MarketplaceSubcategory>> marketplaceSubCategoryList(@Query("access-token") String accesstoken,
                 @Query("id") int id);

    /**
     * Filters the company list by one category id sent as category_id.
     */
    @GET("/api/marketplace/companylist")
    Call<List<MarketplaceCompany>> marketplaceCompanyList(
            @Query("access-token") String accesstoken,
            @Query("category_id") int id);


    /*
    counters
     */
    @POST("/api/counter/send")
    Call<ResponseBody> sendCounters( @Body JsonObject data
                         , @Query("access-token") String accesstoken
    );

    /**
     * The reply is deserialised into a list of Counter.
     */
    @GET("/api/counter/list")
    Call<List<Counter>> countersList(@Query("access-token") String accesstoken);

    /**
     * Yields the body as a String. The converter configured for the Retrofit instance must be able
     * to produce a String.
     */
    @GET("/api/counter/range")
    Call<String> countersRange(@Query("access-token") String accesstoken);

    /*
    pass
     */
    @GET("/api/pass/active")
    Call<List<Pass>> passList(@Query("access-token") String accesstoken);

    /**
     * Archived passes use the same Pass model as the active list.
     */
    @GET("/api/pass/archive")
    Call<List<Pass>> passListArchive(@Query("access-token") String accesstoken);

    /**
     * Posts a new pass as a JsonObject and leaves the reply unparsed.
     */
    @POST("/api/pass/create")
    Call<ResponseBody> createPass( @Body JsonObject object,
                                   @Query("access-token") String accesstoken
    );

    /*
    request
     */
    @POST("/api/request/rate")
    Call<ResponseBody> rateRequest( @Query("id") int id
                                  , @Query("access-token") String accesstoken
                                  , @Body JsonObject object
    );
    /*
    request
     */

    @GET("/api/request/categorylist")
    Call<List<RequestCategory1>> categorylist(@Query("access-token") String accesstoken);

    /**
     * id is the id of a category from the category list call just above.
     */
    @GET("/api/request/subcategorylist")
    Call<List<RequestCategory2>> subcategorylist(@Query("id") int id,
                                                 @Query("access-token") String accesstoken);

    /**
     * Creating a request returns the unparsed body. rateRequest above combines a query id with a
     * JsonObject body instead.
     */
    @POST("/api/request/create")
    Call<ResponseBody> createRequest(@Body JsonObject object,
                                                 @Query("access-token") String accesstoken);

    @GET("/api/request/list")
    Call<List<Request>> requestList(@Query("access-token") String accesstoken);

    @GET("/api/request/archive")
    Call<List<Request>> requestArchive(@Query("access-token") String accesstoken);

    /**
     * Fetches a request chat with POST by query id, mirroring supportChat but mapping onto
     * RequestMessage.
     */
    @POST("/api/request/chat")
    Call<List<RequestMessage>> requestChat(
            @Query("id") int id,
            @Query("access-token") String accesstoken
    );

    @POST("/api/request/message")
    Call<ResponseBody> requestChatMessage(
            @Body JsonObject message,
            @Query("access-token") String accesstoken
    );

    /**
     * Details are also fetched with POST, returning a single Request for the given id.
     */
    @POST("/api/request/details")
    Call<Request> requestDetails(
            @Query("id") int id,
            @Query("access-token") String accesstoken
    );

    /**
     * Marks one request as read. No body is sent, only the id and token as query parameters.
     */
    @POST("/api/request/read")
    Call<ResponseBody> requestMarkAsRead(@Query("id") int id,
                                         @Query("access-token") String accesstoken);




    /*
    cars
     */
    @GET("/api/car/list")
    Call<List<Car>> carList(@Query("access-token") String accesstoken);

    /**
     * Create and update for cars take only a body and token, so any car id has to travel inside
     * the JsonObject.
     */
    @POST("/api/car/create")
    Call<ResponseBody> createCar(@Body JsonObject data,
                          @Query("access-token") String accesstoken);

    @POST("/api/car/update")
    Call<ResponseBody> updateCar(@Body JsonObject data,
                   @Query("access-token") String accesstoken);

    /**
     * Deletes a car with a GET, passing the Java car_id under the query name id.
     */
    @GET("/api/car/delete")
    Call<ResponseBody> deleteCar(@Query("access-token") String accesstoken,
                           @Query("id") int car_id);

    /*
    cameras
     */
    @GET("/api/camera/list")
    Call<List<Camera>> cameraList(@Query("access-token") String accesstoken);

    /**
     * Returns the map view as an unparsed ResponseBody, so the caller decides how to read the
     * bytes.
     */
    @GET("/api/map/view")
    Call<ResponseBody> map(@Query("access-token") String accesstoken);

    /*
    deal
     */
    @GET("/api/deal/list")
    Call<List<Deal>> dealList(@Query("access-token") String accesstoken);

    @GET("/api/deal/count")
    Call<Integer> dealCount(@Query("access-token") String accesstoken);

    @POST("/api/deal/create")
    Call<ResponseBody> createDeal(@Body JsonObject data,
                                   @Query("access-token") String accesstoken);

    @POST("/api/deal/update")
    Call<ResponseBody> updateDeal(@Body JsonObject data,
                              @Query("access-token") String accesstoken);

    /**
     * Deletion uses the query name deal_id, matching deleteDeal's Java parameter.
     */
    @GET("/api/deal/delete")
    Call<ResponseBody> deleteDeal(@Query("access-token") String accesstoken,
                                  @Query("deal_id") int deal_id);


    /*
    family
     */
    @GET("/api/family/list")
    Call<List<Family>> familyList(@Query("access-token") String accesstoken);

    /**
     * Family members follow the same create, update and delete-by-GET pattern as cars.
     */
    @POST("/api/family/create")
    Call<ResponseBody> createFamily(@Body JsonObject data,
                             @Query("access-token") String accesstoken);

    @POST("/api/family/update")
    Call<ResponseBody> updateFamily(@Body JsonObject data,
                            @Query("access-token") String accesstoken);

    /**
     * The Java parameter is family_id, but the query name is id.
     */
    @GET("/api/family/delete")
    Call<ResponseBody> deleteFamily(@Query("access-token") String accesstoken,
                                 @Query("id") int family_id);


    /*
    note
     */
    @GET("/api/note/list")
    Call<List<Note>> noteList(@Query("access-token") String accesstoken);

    @POST("/api/note/create")
    Call<ResponseBody> createNote(@Body JsonObject note,
                                         @Query("access-token") String accesstoken
    );

    /**
     * Marks a note complete through a GET with the note's id. Like the deletes, this changes state
     * without a body.
     */
    @GET("/api/note/complete")
    Call<ResponseBody> completeNote(@Query("access-token") String accesstoken,
                                       @Query("id") int note_id
    );

    @POST("/api/note/update")
    Call<ResponseBody> updateNote(@Body JsonObject data,
                                              @Query("access-token") String accesstoken);

    /**
     * Removes a note by id, using the same query name as completeNote.
     */
    @GET("/api/note/delete")
    Call<ResponseBody> deleteNote(@Query("access-token") String accesstoken,
                               @Query("id") int note_id);

    /*
    user equipments
     */
    @GET("/api/equipment/user")
    Call<List<UserEquipment>> userEquipmentList(@Query("access-token") String accesstoken);

    /**
     * Adds equipment through a GET keyed by equipment_id. deleteUserEquipment uses the same query
     * name, while updateUserEquipment posts a body instead.
     */
    @GET("/api/equipment/add")
    Call<ResponseBody> addUserEquipment(@Query("access-token") String accesstoken,
                                  @Query("equipment_id") int equipment_id);

    @POST("/api/equipment/update")
    Call<ResponseBody> updateUserEquipment(@Body JsonObject data,
                                           @Query("access-token") String accesstoken);

    @GET("/api/equipment/delete")
    Call<ResponseBody> deleteUserEquipment(@Query("access-token") String accesstoken,
                                     @Query("equipment_id") int equipment_id);

    /*
    equipments
     */
    @GET("/api/equipment/list")
    Call<List<Equipment>> equipmentList(@Query("access-token") String accesstoken);

    /*
    appeals
     */
    @GET("/api/appeal/list")
    Call<List<Appeal>> appealList(
            @Query("access-token") String accesstoken
    );

    /**
     * Appeals mirror the request calls: a list and an archive, then chat, details, message and
     * read, each keyed by a query id.
     */
    @GET("/api/appeal/archive")
    Call<List<Appeal>> appealArchive(
            @Query("access-token") String accesstoken
    );

    /**
     * Fetches an appeal's chat with POST and maps it onto AppealMessage.
     */
    @POST("/api/appeal/chat")
    Call<List<AppealMessage>> appealChat(
            @Query("id") int id,
            @Query("access-token") String accesstoken
    );

    @POST("/api/appeal/details")
    Call<Appeal> appealDetails(
            @Query("id") int id,
            @Query("access-token") String accesstoken
    );

    @POST("/api/appeal/message")
    Call<ResponseBody> appealChatMessage(
            @Body JsonObject message,
            @Query("access-token") String accesstoken
    );

    /**
     * A body-less POST that sends only the appeal id and token.
     */
    @POST("/api/appeal/read")
    Call<ResponseBody> appealMarkAsRead(
            @Query("id") int id,
            @Query("access-token") String accesstoken
    );


    /*
    accounts
     */
    @GET("/api/account/list")
    Call<List<UserAccount>> userAccountList(@Query("access-token") String accesstoken);

    /**
     * Sends one id as a query parameter to activate a single account.
     */
    @POST("/api/account/activate")
    Call<ResponseBody> activateUserAccount(@Query("access-token") String accesstoken, @Query("id") int id);

    /**
     * Requests the same /api/account/list path as userAccountList above but deserialises the reply
     * into Account instead of UserAccount. The two calls differ only in the model the converter
     * fills.
     */
    @GET("/api/account/list")
    Call<List<Account>> accountList(@Query("access-token") String accesstoken);

    /**
     * counter_id is a String here, unlike the int ids elsewhere, so it is sent exactly as given.
     * This call returns one JsonObject; valuesCounter returns a JsonArray.
     */
    @POST("/api/counter/value")
    Call<JsonObject> valueCounter(@Query("counter_id") String counter_id
            , @Query("access-token") String accesstoken
    );

    /**
     * Same parameters as valueCounter on the plural path, returning the values as an untyped
     * array.
     */
    @POST("/api/counter/values")
    Call<JsonArray> valuesCounter(@Query("counter_id") String counter_id
            , @Query("access-token") String accesstoken
    );


    /*
    transactions
     */
    @GET("/api/transaction/list")
    Call<List<Transaction>> transactionList(@Query("service_id") String service_id
            , @Query("access-token") String accesstoken
    );

    /*
    FIAS API service
     */
    @GET("/api/fias/region")
    Call<List<Region>> regionlist();

    /**
     * Address lookup through the main API with no token. Each of locality, street and house takes
     * a parent value and a query string. FiasApi offers the same chain on its own host with short
     * parameter names.
     */
    @GET("/api/fias/locality")
    Call<List<Locality>> localitylist(@Query("region") String region, @Query("query") String query);

    @GET("/api/fias/street")
    Call<List<Street>> streetlist(@Query("locality") String locality, @Query("query") String query);

    @GET("/api/fias/house")
    Call<List<House>> houselist(@Query("street") String street, @Query("query") String query);

    /**
     * Posts a JsonObject without an access token, like the lookups above it and like login.
     */
    @POST("/api/fias/create")
    Call<ResponseBody> createFlatRequest(@Body JsonObject data);
}
