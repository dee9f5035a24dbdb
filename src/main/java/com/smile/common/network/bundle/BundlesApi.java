/*
 * Declares an empty interface with no endpoints or other members.
 */
package com.smile.common.network.bundle;

public interface BundlesApi {

}
