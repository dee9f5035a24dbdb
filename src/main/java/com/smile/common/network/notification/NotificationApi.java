package com.smile.common.network.notification;

import Hb.o_2;

import okhttp3.ResponseBody;

import pd.F_2;

import td.a_2;
import td.f_2;
import td.p_2;
import td.s_2;

public interface NotificationApi {
    @f_2(value = "notification/1/customers/{customer_id}/notification")
    o_2<F_2<ResponseBody>> getNotifications(@s_2(value = "customer_id") long customerId);

    /**
     * Shares its path with getNotifications and adds a request body.
     */
    @p_2(value = "notification/1/customers/{customer_id}/notification")
    o_2<F_2<ResponseBody>> updateNotificationStatus(@s_2(value = "customer_id") long customerId,
                                                    @a_2 NotificationStatusRequestBody notificationStatusRequestBody);

    /**
     * td.o_2 is spelled out because o_2 alone already names the imported Hb.o_2 in this file.
     */
    @td.o_2(value = "notification/1/customers/appnotification")
    o_2<F_2<ResponseBody>> registerAppNotification(@a_2 NotificationAppIDRequestBody notificationRequestBody);
}
