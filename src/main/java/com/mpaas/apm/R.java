package com.mpaas.apm;

public final class R {}
