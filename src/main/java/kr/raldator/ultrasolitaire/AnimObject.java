/*
 * Moves an animated object, which carries a suit and rank, around a 720 by 1280 area using the
 * position and velocity inherited from DynamicGameObject. update only advances elapsed time, while
 * move applies one of three motions chosen by moveType. Each mode negates the vertical velocity
 * once y leaves 0 to 1280, and modes 0 and 2 do the same for x outside 0 to 720.
 */
package kr.raldator.ultrasolitaire;

import java.util.Random;

import kr.raldator.framework.DynamicGameObject;

public class AnimObject extends DynamicGameObject {
    /**
     * Starts at -0.25, so it reaches zero after update calls totalling a quarter second.
     */
    float stateTime = -0.25f;
    int suit = Card.CLUBS;
    int rank = 0;

    float width = 100;
    float height = 100;
    float oriX = 0, oriY = 0;
    float period = 100, ampl = 100;

    float duration = 0;
    int dir_hor = 1;
    int dir_ver = 1;

    int moveType = 0;
    Random rand;

    public AnimObject(float x, float y, float width, float height) {
        super(x, y, width, height);
        oriX = x;
        oriY = y;
        this.width = width;
        this.height = height;
        rand = new Random();
    }

    public void update(float deltaTime) {
        stateTime += deltaTime;
    }

    public void move(float deltaTime) {
        switch (moveType){

            // Only y is integrated and x is derived from it: with ampl 100 and period 100, y 157
            // above oriY gives sin(1.57) near 1, so x is about oriX + 100.
            case 1:
                // sine wave around the origin while moving vertically
                position.x = oriX + ampl * (float)Math.sin((position.y - oriY)/period);
                position.add(0, velocity.y * deltaTime);
                if (position.y < 0 || position.y > 1280) {
                    velocity.y *= -1;
                }
                break;
            case 2:
                // dir_hor and dir_ver scale the velocity, so a zero direction stops that axis
                // until the next pick.
                position.add(velocity.x * deltaTime * dir_hor, velocity.y * deltaTime * dir_ver);

                // pick a new random direction every second
                duration+=deltaTime;
                if (duration >= 1){
                    // Subtracting 1 rather than resetting keeps the overshoot, so picks do not
                    // drift later each second.
                    duration-=1;
                    // nextInt(4) yields 0 to 3; 0 lands in default and moves along +y.
                    int direction = rand.nextInt(4);
                    switch (direction){
                        case 1:
                            dir_hor = 0;
                            dir_ver = -1;
                            break;
                        case 2:
                            dir_hor = 1;
                            dir_ver = 0;
                            break;
                        case 3:
                            dir_hor = -1;
                            dir_ver = 0;
                            break;
                        default:
                            dir_hor = 0;
                            dir_ver = 1;
                            break;
                    }
                }

                if (position.x < 0 || position.x > 720) {
                    velocity.x *= -1;
                }
                if (position.y < 0 || position.y > 1280) {
                    velocity.y *= -1;
                }
                break;
            case 0:
            default:
                position.add(velocity.x * deltaTime, velocity.y * deltaTime);

                if (position.x < 0 || position.x > 720) {
                    velocity.x *= -1;
                }
                if (position.y < 0 || position.y > 1280) {
                    velocity.y *= -1;
                }
                break;
        }
    }
}
