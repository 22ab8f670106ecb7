package app.parser;

import com.google.gson.reflect.TypeToken;
import com.talbevel.app.bean.BroadcastListArraySerializedDTO;

/**
 * The Gson type of a broadcast list reply (an array of BroadcastListArraySerializedDTO).
 */
public class BroadcastTypeToken extends TypeToken<BroadcastListArraySerializedDTO[]> {
}
