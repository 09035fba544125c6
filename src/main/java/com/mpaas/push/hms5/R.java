package com.mpaas.push.hms5;

public final class R {
}
