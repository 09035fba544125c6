package com.mpaas.push.hms2;

public final class R {}
