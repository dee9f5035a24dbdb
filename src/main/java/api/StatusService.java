package api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Pesapal: the status of a payment by its tracking id ({error: 0, message} when known). */
public interface StatusService {
    @GET("pesapal/status")
    Call<JsonObject> getStatus(@Query("tracking_id") String trackingId);
}
