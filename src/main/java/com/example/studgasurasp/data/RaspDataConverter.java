/*
 * Converts a list of RaspX to a JSON string and back with Gson; the anonymous TypeToken keeps the
 * generic element type, so parsing yields RaspX objects rather than maps.
 */
package com.example.studgasurasp.data;

import com.example.studgasurasp.apiRasp.Rasp.RaspX;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RaspDataConverter {
    public static List<RaspX> stringToRaspData(String string) {
        return new Gson().fromJson(string, new TypeToken<List<RaspX>>() {
        }.getType());
    }

    public static String raspDataToString(List<RaspX> someObjects) {
        return new Gson().toJson(someObjects, new TypeToken<List<RaspX>>() {
        }.getType());
    }
}
