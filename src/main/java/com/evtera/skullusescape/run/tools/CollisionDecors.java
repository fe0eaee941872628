/*
 * Tests axis-aligned box overlap between the skull and decorations, point pickups and monsters,
 * and between an attack and a monster. Each method returns false as soon as one box lies wholly to
 * one side of the other, and true only when none of the four checks holds. Edges that merely touch
 * count as no overlap. The point and monster tests first shift and shrink the other object's box.
 */
package com.evtera.skullusescape.run.tools;

import com.evtera.skullusescape.run.model.Decoration;
import com.evtera.skullusescape.run.model.Monster;
import com.evtera.skullusescape.run.model.OsAttack;
import com.evtera.skullusescape.run.model.Skull;
import com.evtera.skullusescape.run.model.SkullPoint;

public class CollisionDecors {
    public static boolean isCollision(Skull skull, Decoration decoration) {
        if(decoration.getX()>= skull.getX() + skull.getW()) return false;
        if(decoration.getX() + decoration.getW() <= skull.getX()) return false;
        if(decoration.getY() >= skull.getY() + skull.getH()) return false;
        if(decoration.getY() + decoration.getH() <= skull.getY()) return false;

        return true;
    }

    public static boolean isCollisionPoint(Skull skull, SkullPoint skullPoint) {
        // The point's box starts 8 right of and 8 above its corner and is half its size, so a
        // 32-wide point at x=0 is tested from 8 to 24.
        if(skullPoint.getX()+8>= skull.getX() + skull.getW()) return false;
        if(skullPoint.getX()+8 + skullPoint.getW()/2 <= skull.getX()) return false;
        if(skullPoint.getY()+8>= skull.getY() + skull.getH()) return false;
        if(skullPoint.getY()+8 + skullPoint.getH()/2 <= skull.getY()) return false;

        return true;
    }

    public static boolean isCollisionMonster(OsAttack osAttack, Monster monster) {
        // 10 * 2 binds first, so the monster box starts 20 past its corner and is 10 smaller. A
        // 64-wide monster at x=0 spans 20 to 74.
        if(monster.getX()+10 * 2 >= osAttack.getX() + osAttack.getW()) return false;
        if(monster.getX()+10 * 2 + monster.getW() - 10 <= osAttack.getX()) return false;
        if(monster.getY()+10 * 2 >= osAttack.getY() + osAttack.getH()) return false;
        if(monster.getY()+10 * 2 +monster.getH() -10 <= osAttack.getY()) return false;

        return true;
    }

    public static boolean isCollisionSkullToMonster(Skull skull, Monster monster) {
        // The monster box starts 15 in and is 25 smaller, so a 64-wide monster at x=0 spans 15 to
        // 54.
        if(monster.getX()+15 >= skull.getX() + skull.getW()) return false;
        if(monster.getX()+15 + monster.getW() - 25 <= skull.getX()) return false;
        if(monster.getY()+15 >= skull.getY() + skull.getH()) return false;
        if(monster.getY()+15 +monster.getH() - 25 <= skull.getY()) return false;

        return true;
    }
}
