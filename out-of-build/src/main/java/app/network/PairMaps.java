/*
 * Builds a KeyValueMap by adding each entry's key and value to a MapBuilder in list order.
 */
package app.network;

import collect.MapBuilder;

import entries.MapEntry;

import factory.DefaultFactory;

import model.KeyValueMap;

import java.util.List;

public abstract class PairMaps {

    public static final T3.h_2 mapBuilderLazy =
            new T3.h_2(new DefaultFactory(3));

    public static KeyValueMap buildMap(List entries) {
        MapBuilder m = new MapBuilder(1);
        // Any element that is not a MapEntry throws ClassCastException here.
        for (MapEntry te : (List<MapEntry>) entries) {
            m.add(te.key, te.value);
        }
        final KeyValueMap map = m.build();
        return map;
    }
}
