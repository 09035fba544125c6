package com.mpaas.android.storage.autogenerate;

public final class R {}
