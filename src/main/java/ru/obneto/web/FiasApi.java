/*
 * Declares a Retrofit interface for address lookup on a separate host: regions, then localities,
 * streets and houses, each call taking a parent value and a q string. No call sends a token.
 */
package ru.obneto.web;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.obneto.models.House;
import ru.obneto.models.Locality;
import ru.obneto.models.Region;
import ru.obneto.models.Street;

public interface FiasApi {

    /**
     * This host differs from DomApi's, so a separate Retrofit instance is needed.
     */
    final static String baseUrl = "https://fias.homeservice.example";
    final static int HTTP_RESPONSE_STATUS_OK = 200;

    /*
    FIAS API service
     */
    @GET("/mobile/region")
    Call<List<Region>> regionlist();


    @GET("/mobile/locality")
    Call<List<Locality>> localitylist(@Query("r") String region,
                                @Query("q") String query);

    @GET("/mobile/street")
    Call<List<Street>> streetlist(@Query("l") String locality,
                                  @Query("q") String query);

    @GET("/mobile/house")
    Call<List<House>> houselist(@Query("s") String street,
                                  @Query("q") String query);
}
