package com.fenvovio.baselibrary.base;

import com.fenvovio.baselibrary.mvp.IModel;
import com.fenvovio.baselibrary.net.ApiService;
import com.fenvovio.baselibrary.net.RetrofitManager;

/**
 * Base of the models: gives them the backend's calls.
 */
public class BaseModel implements IModel {

    public static ApiService apiService = RetrofitManager.getApiService();
}
