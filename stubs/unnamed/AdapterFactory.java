// Stand-in for AdMob's mediation adapter creator; there is no mediation here.
package unnamed;

public class AdapterFactory {
}
