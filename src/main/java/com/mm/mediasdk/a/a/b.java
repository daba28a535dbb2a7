package com.mm.mediasdk.a.a;

import java.util.List;

/**
 * Callback that ModelResourceLoader hands each prepared model's absolute path to. The library's
 * caller implements it.
 */
public interface b
{
    // body landmark model
    void a(String path);

    // face detection model first, face alignment model second
    void a(List<String> paths);

    // object detection model
    void b(String path);

    // hand gesture model
    void c(String path);

    // segmentation model
    void d(String path);
}
