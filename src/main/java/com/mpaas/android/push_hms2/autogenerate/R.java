package com.mpaas.android.push_hms2.autogenerate;

public final class R {}
