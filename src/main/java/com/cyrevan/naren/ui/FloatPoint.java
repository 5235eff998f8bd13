/*
 * Mutable float x/y pair; the no-argument constructor sets both coordinates to -1.
 */
package com.cyrevan.naren.ui;

/**
 * 浮点类型的坐标点
 */
class FloatPoint
{
    public float x;
    public float y;

    public FloatPoint()
    {
        this.x = -1;
        this.y = -1;
    }

    public FloatPoint(float x, float y)
    {
        this.x = x;
        this.y = y;
    }
}
