/*
 * Offers read-only access to a named item list plus an untyped tag.
 */
package com.dorsario.lock.tslui.pass.domain;

import java.util.List;

public interface TslSectionProxy<T> {


    String getName();

    List<T> getItems();

    Object getTag();
}
