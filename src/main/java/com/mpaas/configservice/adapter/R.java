package com.mpaas.configservice.adapter;

public final class R {}
