/*
 * Builds a Place from one JSON object: string fields are copied with AppUtils.optJsonString, the
 * position is read from the numeric x and y keys, and finishInit runs last on the filled object. A
 * missing coordinate ends the parse with a JSONException, so callers get either a Place with its
 * point set or an exception.
 */
package a.renvazo.kia.service;

import app.renvazo.kia.org.AppUtils;
import a.renvazo.kia.route.Place;

import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;

public final class PlaceJsonParser {

    public static Place parsePlace(JSONObject place) throws JSONException {

        Place result = new Place();

        result.ad = AppUtils.optJsonString(place,"ad");
        result.city = AppUtils.optJsonString(place,"city");
        result.state = AppUtils.optJsonString(place,"state");
        result.countryRegion = AppUtils.optJsonString(place,"countryRegion");
        result.distance = AppUtils.optJsonString(place,"distance");
        result.eco = AppUtils.optJsonString(place,"eco");
        result.id = AppUtils.optJsonString(place,"id");
        result.name = AppUtils.optJsonString(place,"name");
        result.oa = AppUtils.optJsonString(place,"oa");
        result.pClass = AppUtils.optJsonString(place,"pClass");
        result.phone = AppUtils.optJsonString(place,"phone");
        result.photo = AppUtils.optJsonString(place,"photo");
        // The JSON key here is "zip", while the field is zipCode.
        result.zipCode = AppUtils.optJsonString(place,"zip");
        result.price = AppUtils.optJsonString(place,"price");
        result.propType = AppUtils.optJsonString(place,"propType");
        result.rating = AppUtils.optJsonString(place,"rating");
        result.sycs = AppUtils.optJsonString(place,"sycs");
        result.street = AppUtils.optJsonString(place,"street");
        result.wso = AppUtils.optJsonString(place,"wso");
        result.wsso = AppUtils.optJsonString(place,"wsso");

        //position
        if(place.has("x") && place.has("y")){

            // osmdroid's GeoPoint takes latitude and then longitude, so x is read as latitude and
            // y as longitude; getDouble throws a JSONException when either value is not numeric.
            result.setPoint(new GeoPoint(place.getDouble("x"),place.getDouble("y")));

        }else{
            throw new JSONException("A place needs x and y");
        }

        // Runs only after every field and the point have been set.
        result.finishInit();

        return result;
    }


}
