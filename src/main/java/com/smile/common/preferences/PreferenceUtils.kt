/*
 * Static accessors over the SmilePreferences singleton: each getter reads one fixed key and
 * returns its default when the key is absent, and a few methods write values back.
 * SmilePreferences.initialize must have run first, because getSharedInstance unwraps its instance
 * with !! and throws otherwise. getUserGroups reads no storage; it parses a JSON string array that
 * the caller passes in.
 */
package com.smile.common.preferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

abstract class PreferenceUtils {

    companion object{

        fun getCustomerDetails():String{ return SmilePreferences.getSharedInstance().getString("customer_details","")!! }
        /**
         * If a key was stored under another type, SharedPreferences throws ClassCastException here
         * and in the other getters.
         */
        fun getCustomerId():Long { return SmilePreferences.getSharedInstance().getLong("customerId",0L)!! }
        fun getPurchaseAccountId():String?{ return SmilePreferences.getSharedInstance().getString("purchaseAccountId","") }
        /**
         * Reads the same accountId key as getLastAccountId, so the two always agree.
         */
        fun getAccountId():Long? { return SmilePreferences.getSharedInstance().getLong("accountId",0) }
        @JvmStatic fun getSelectedCountry():Int?{ return SmilePreferences.getSharedInstance().getInt("selected_country",1) }
        fun getSelectedCountryCode():String?{ return SmilePreferences.getSharedInstance().getString("selected_country_code","0") }
        fun getSelectedCurrency():String?{ return SmilePreferences.getSharedInstance().getString("selected_currency","N") }
        fun getHistoryAccountId():Long? { return SmilePreferences.getSharedInstance().getLong("historyaccountId",0L) }
        fun getSmileVoiceNumber():String?{ return SmilePreferences.getSharedInstance().getString("smileVoiceNumber","") }
        fun getGuestTokenUuid():String?{ return SmilePreferences.getSharedInstance().getString("guesttokenUUID","") }
        fun getTokenUuid():String?{ return SmilePreferences.getSharedInstance().getString("tokenUUID","") }
        fun getSmileTokenExpiry():Long? { return SmilePreferences.getSharedInstance().getLong("smileTokenExpiry",0L) }
        /** The customer's bundle catalogue group (2 and 3 are the special groups the bundle list names), 1 when none is stored. */
        fun getUserType():Int?{ return SmilePreferences.getSharedInstance().getInt("user_type",1) }
        fun isBalanceHidden():Boolean=SmilePreferences.getSharedInstance().getBoolean("is_balance_hidden",false)!!
        /**
         * An empty string yields a new empty list; otherwise the text must be a JSON array of
         * strings, e.g. ["a","b"] gives [a, b], and malformed text makes Gson throw
         * JsonSyntaxException.
         */
        fun getUserGroups(groups:String):ArrayList<String>{
            val userGroups:ArrayList<String>
            if (groups.isNotEmpty()){
                // The anonymous TypeToken subclass keeps the List<String> element type that
                // erasure would drop, and Gson's default List implementation is ArrayList, which
                // the declared type relies on.
                val type:Type = object : TypeToken<List<String>>() {}.type
                userGroups = Gson().fromJson(groups, type)
            }else userGroups = ArrayList()
            return userGroups
        }
        fun getWso2Token():String?{ return SmilePreferences.getSharedInstance().getString("wso2token","") }
        fun getWso2TokenExpiry():Long? { return SmilePreferences.getSharedInstance().getLong("wso2tokenExpiry",0L) }
        fun getWso2TokenType():String?{ return SmilePreferences.getSharedInstance().getString("wso2tokenType","") }
        fun isGuest():Boolean{ return SmilePreferences.getSharedInstance().getBoolean("is_guest",false)!! }
        /** A number looked up for a purchase becomes the stored account only for a guest, who has no account of their own. */
        fun shouldSaveAccountId():Boolean = isGuest()
        fun isLoginCustomer():Boolean=SmilePreferences.getSharedInstance().getBoolean("is_login_customer",false)!!
        /**
         * putBoolean commits synchronously, so isLoginCustomer returns true as soon as this
         * returns.
         */
        fun markLoginCustomer():Unit = SmilePreferences.getSharedInstance().putBoolean("is_login_customer",true)

        fun isBalanceCached():Boolean=SmilePreferences.getSharedInstance().getBoolean("is_balance_cached",false)!!
        fun getLastAccountId():Long? { return SmilePreferences.getSharedInstance().getLong("accountId",0L) }
        /**
         * The key is removed only if it exists, and apply updates memory at once, so
         * getPurchaseAccountId then returns the empty default.
         */
        fun clearSelection():Unit = SmilePreferences.getSharedInstance().remove("purchaseAccountId")
        /**
         * Written with a synchronous commit; before any call, getCustomerDetails returns an empty
         * string.
         */
        fun setCustomerDetails(customerDetails:String) = SmilePreferences.getSharedInstance().putString("customer_details",customerDetails)

    }


}
