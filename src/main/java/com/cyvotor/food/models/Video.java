/*
 * Serializable holder for one video position, with a no-argument constructor, getter and setter.
 */
package com.cyvotor.food.models;

import java.io.Serializable;

public class Video implements Serializable
{
    public int position;

    public Video()
    {

    }

    public Video(int position)
    {
        this.position = position;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position=position;
    }
}
