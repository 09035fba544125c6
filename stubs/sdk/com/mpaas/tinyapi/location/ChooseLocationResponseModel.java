// Stand-in for mPaaS com.mpaas.tinyapi.location.ChooseLocationResponseModel: the place the user
// chose on the choose-location screen.
package com.mpaas.tinyapi.location;

import com.mpaas.tinyapi.ResponseModel;

public class ChooseLocationResponseModel extends ResponseModel {
    public String poiId;
    public String name;
    public String address;
    public String provinceName;
    public String cityName;
    public double latitude;
    public double longitude;
}
