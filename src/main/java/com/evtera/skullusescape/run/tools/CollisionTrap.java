/*
 * Reports whether the skull and a trap overlap as axis-aligned boxes. It returns false once either
 * box lies wholly to one side, and touching edges do not count.
 */
package com.evtera.skullusescape.run.tools;

import com.evtera.skullusescape.run.model.Skull;
import com.evtera.skullusescape.run.model.Trap;

public class CollisionTrap {
    public static boolean isCollision(Skull skull, Trap trap){
        if(trap.getX()>= skull.getX() + skull.getW()) return false;
        if(trap.getX() + trap.getW() <= skull.getX()) return false;
        if(trap.getY() >= skull.getY() + skull.getH()) return false;
        if(trap.getY() + trap.getH() <= skull.getY()) return false;
        return true;
    }
}
