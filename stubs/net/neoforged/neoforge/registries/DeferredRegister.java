// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final List<DeferredHolder<T, ?>> holders = new ArrayList<>();

    public static <T> DeferredRegister<T> create(String registry, String namespace) {
        // Both arguments are ignored.
        return new DeferredRegister<>();
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        // Duplicate names pass here; NeoForge's rejects them.
        DeferredHolder<T, I> holder = new DeferredHolder<>(factory);
        holders.add(holder);
        return holder;
    }

    public void register(IEventBus modBus) {
        modBus.addListener(RegisterEvent.class, event -> holders.forEach(DeferredHolder::bind));
    }
}
