package com.talbevel.app.entities;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talbevel.app.bean.SportsInterestDTO;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/** The sports the user has chosen (sports_interest): each with its availability time. */
public class SportsEntity {
    private static final Gson GSON = new Gson();
    private final Context context;

    public SportsEntity(Context context) {
        this.context = context;
    }

    /** The current user's sports, in the order they were added. */
    public ArrayList<SportsInterestDTO> getSportsInterestList() {
        ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance().selectListFromQuery(context,
                "SELECT interest, time_interval FROM sports_interest WHERE user_id = ? ORDER BY id",
                new String[]{String.valueOf(ApplicationUtil.userId)});
        ArrayList<SportsInterestDTO> sports = new ArrayList<>();
        for (ArrayList<String> row : rows) {
            JsonObject sport = new JsonObject();
            sport.addProperty("interest", row.get(0));
            sport.addProperty("time_interval", row.get(1));
            sports.add(GSON.fromJson(sport, SportsInterestDTO.class));
        }
        return sports;
    }
}
