/*
 * Abstract base of the model loaders: the constructor keeps the given callback in a without
 * checking it, and subclasses implement the six steps a() to f().
 */
package com.mm.mediasdk.a.a;

/**
 * Base of the model loaders: field a holds the callback until f() detaches it.
 */
public abstract class d
{
    protected b a;

    public d(b callback)
    {
        this.a = callback;
    }

    public abstract void a();

    public abstract void b();

    public abstract void c();

    public abstract void d();

    public abstract void e();

    public abstract void f();
}
