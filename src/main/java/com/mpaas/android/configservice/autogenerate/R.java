package com.mpaas.android.configservice.autogenerate;

public final class R {}
