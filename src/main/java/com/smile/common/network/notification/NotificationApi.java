/*
 * Retrofit calls for a customer's notifications: GET reads them and PUT updates their status, both
 * on the same path keyed by the long customer id.
 */
package com.smile.common.network.notification;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface NotificationApi {
    @GET(value = "notification/1/customers/{customer_id}/notification")
    Observable<Response<ResponseBody>> getNotifications(@Path(value = "customer_id") long customerId);

    /**
     * Retrofit's configured converter serializes the status body object into the request body.
     */
    @PUT(value = "notification/1/customers/{customer_id}/notification")
    Observable<Response<ResponseBody>> updateNotificationStatus(@Path(value = "customer_id") long customerId,
                                                    @Body NotificationStatusRequestBody notificationStatusRequestBody);

    /**
     * Registers for app notifications; the customer is not in the path, only in whatever the body
     * carries.
     */
    @retrofit2.http.POST(value = "notification/1/customers/appnotification")
    Observable<Response<ResponseBody>> registerAppNotification(@Body NotificationAppIDRequestBody notificationRequestBody);
}
